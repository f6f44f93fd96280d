/*
 * Home screen with a toolbar set as the action bar and a search box in its menu. Submitting a
 * query opens SearchActivity with the text in the extra "search".
 */
package com.app.tele2wep652ch88m5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The menu item's action view must be the support SearchView for this cast to hold.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                intent.putExtra("search", query);
                startActivity(intent);
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to SearchView's default handling, so nothing is searched
                // until submit.
                return false;
            }
        });
        // Returning true makes the menu show.
        return true;
    }
}
