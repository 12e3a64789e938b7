CREATE TABLE `country` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isoAlpha2` TEXT, `isoAlpha3` TEXT, `nameEn` TEXT, `nameEs` TEXT, `nameZh` TEXT, PRIMARY KEY(`_id`))
