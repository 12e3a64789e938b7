/*
 * A named ArrayList type holding StaticVersionsItem entries, with no added behaviour.
 */
package com.garvivan.mwcapp.beans

import java.util.ArrayList

class StaticVersions : ArrayList<StaticVersionsItem>()
