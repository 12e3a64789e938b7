/*
 * Lists the two platforms the logging code can report running on.
 */
package com.quadarix.log

enum class Platform {
    Android,
    iOS
}
