/*
 * Only inflates activity_login_disabled and has no logic, listeners or result of its own.
 */
package com.garvivan.mwcapp.activities

import android.os.Bundle
import com.garvivan.mwcapp.R

class LoginDisabledActivity : BaseCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_disabled)

    }

}
