package com.fensalix.app.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensalix.app.R
import com.fensalix.app.fragments.SearchFragment

/**
 * The feed's search screen: hosts SearchFragment, with its groups, people and hashtag pages.
 */
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.search_container, SearchFragment())
                .commit()
        }
    }
}
