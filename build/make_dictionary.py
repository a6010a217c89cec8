# Makes src/main/assets/UomDictionaryDB.sqlite, the small packaged dictionary: run once with python3.
# Tables take1..take26 hold the words of each first letter: _id (the word), type and meaning
# ("0" where empty) and example (NULL where empty). "first" and "TextTable" serve DatabaseHelper.
import os, sqlite3

words = {
    "a": [("apple", "noun", "a round fruit", "She ate an apple."), ("apply", "verb", "to make a request", None),
          ("appeal", "noun", "a serious request", None), ("appear", "verb", "to come into sight", None),
          ("append", "verb", "to add at the end", None), ("appetite", "noun", "a wish to eat", None),
          ("applaud", "verb", "to clap the hands", None), ("appliance", "noun", "a device for a task", None),
          ("application", "noun", "0", None), ("appoint", "verb", "to choose for a post", None),
          ("approach", "verb", "to come near", None), ("approve", "verb", "to agree to", None),
          ("ant", "0", "a small insect", "Ants live in colonies.")],
    "b": [("book", "noun", "a set of printed pages", "He read a book."), ("bank", "noun", "a place that keeps money", None)],
    "c": [("cat", "noun", "a small furry animal", None)],
    "z": [("zebra", "noun", "a striped horse", "A zebra ran past.")],
}
path = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "UomDictionaryDB.sqlite")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
for n in range(1, 27):
    db.execute(f"CREATE TABLE take{n} (_id TEXT, type TEXT, meaning TEXT, example TEXT)")
    db.executemany(f"INSERT INTO take{n} VALUES (?, ?, ?, ?)", words.get(chr(96 + n), []))
db.execute("CREATE TABLE first (_id INTEGER PRIMARY KEY, word TEXT)")
db.executemany("INSERT INTO first (word) VALUES (?)", [("apple",), ("book",), ("cat",)])
db.execute("CREATE TABLE TextTable (Column1 TEXT)")
db.executemany("INSERT INTO TextTable VALUES (?)", [("apple pie",), ("pineapple juice",), ("bread and butter",)])
db.execute("PRAGMA user_version = 4")
db.commit()
db.close()
