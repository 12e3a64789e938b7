// Stand-in for the Sendbird UIKit (not served by any registry): one item of a context or options
// menu; id is the string resource of its label.
package app.core

class ContextMenuItem @JvmOverloads constructor(val id: Int, val icon: Int = 0)
