CREATE TABLE `county` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `countryIsoAlpha2` TEXT, PRIMARY KEY(`_id`))
