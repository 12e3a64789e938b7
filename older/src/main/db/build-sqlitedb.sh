#!/bin/bash
# Builds res/raw/sqlitedb.db (the older edition's bundled database) from sqlitedb.sql.
set -euo pipefail
cd "$(dirname "$0")"
rm -f ../res/raw/sqlitedb.db
python3 -c 'import sqlite3,sys; c=sqlite3.connect("../res/raw/sqlitedb.db"); c.executescript(open("sqlitedb.sql").read()); c.commit(); c.execute("VACUUM"); c.close()'
