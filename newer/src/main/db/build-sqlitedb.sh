#!/bin/bash
# Builds res/raw/sqlitedb (the newer app's bundled database, copied on a first start) with the tables
# MWCDatabase_Impl.createAllTables creates (schema version 3, Room's identity row included) and no rows:
# the content comes from the back end's sync.
set -euo pipefail
cd "$(dirname "$0")"
rm -f ../res/raw/sqlitedb
python3 - ../../../../src/main/java/com/garvivan/mwcapp/data/MWCDatabase_Impl.kt ../res/raw/sqlitedb <<'PY'
import re, sqlite3, sys
src = open(sys.argv[1]).read()
body = src[src.index('fun createAllTables'):src.index('fun dropAllTables')]
c = sqlite3.connect(sys.argv[2])
c.execute('PRAGMA page_size = 512')  # the smallest file: one page a table or index
for sql in re.findall(r'connection\.execSQL\("((?:[^"\\]|\\.)*)"\)', body):
    c.execute(sql.replace('\\"', '"'))
c.execute('PRAGMA user_version = 3')
c.commit(); c.execute('VACUUM'); c.close()
PY
