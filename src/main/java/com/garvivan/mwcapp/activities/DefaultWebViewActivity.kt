/*
 * Runs the shared WebViewActivity behaviour unchanged under this app's own activity name.
 */
package com.garvivan.mwcapp.activities

import app.core.WebViewActivity

class DefaultWebViewActivity : WebViewActivity()
