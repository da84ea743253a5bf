/*
 * Shows a list of contacts from a ContactsViewModel backed by a ContactsRepository, with a
 * progress bar and an up button in the toolbar. Three ContactsObserver instances, told apart by
 * type 0, 1 and 2, forward the view model's list, progress flag and changed-item id to the adapter
 * and progress bar. loadContent is called last, after the observers are attached.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fensalix.app.R;
import com.fensalix.app.adapters.ContactsAdapter;
import com.fensalix.app.repositories.ContactsRepository;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.viewmodels.ContactsViewModel;

import kotlin.jvm.internal.Reflection;

public class ContactsActivity extends NotificationActivity implements
        ContactsAdapter.ContactsAdapterListener {
    public static final int DEFAULT_VALUE = 0;

    public ProgressBar progressBar;

    public ContactsAdapter adapter;

    public RecyclerView recyclerView;

    public ContactsViewModel viewModel;

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progressbar);

        // Set action bar
        setSupportActionBar((Toolbar) findViewById(R.id.contact_toolbar));
        // The layout is expected to provide contact_toolbar; without it the action bar would be
        // null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_select_contacts));
        getSupportActionBar().setHomeButtonEnabled(true);

        // disable change animations
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Set up the feed RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ContactsAdapter(this, recyclerView, this);
        recyclerView.setAdapter(adapter);

        url = getIntent().getStringExtra("extra_url");

        // Create view model
        ContactsViewModel.Factory factory = new ContactsViewModel.Factory(
                getApplication(), new ContactsRepository());

        // The view model lives in this activity's store, so a recreated activity gets the same
        // instance and its current LiveData values.
        viewModel = new ViewModelProvider(
                getViewModelStore(),
                factory
        ).get(ContactsViewModel.class);

        // Type 0 handles the list, type 1 the progress flag and type 2 the changed item id.
        viewModel.getListItems().observe(this, new ContactsObserver(this, 0));
        viewModel.isShowProgress().observe(this,
                        new ContactsObserver(this, 1));
        viewModel.getChangedItem().observe(this,
                        new ContactsObserver(this, 2));

        // load content
        viewModel.loadContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up button behaves like the system back button.
        if(id == android.R.id.home) {

            // back pressed
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
