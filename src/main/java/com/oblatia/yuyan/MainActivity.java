/*
 * Sets up a two-page pager under a tab row: position 0 is HomeFragment and any other position a
 * SentenceFragment. Tab clicks move the pager and page changes mark the matching tab, so tabs and
 * pages stay in step through selectTab.
 */
package com.oblatia.yuyan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblatia.yuyan.fragment.HomeFragment;
import com.oblatia.yuyan.fragment.SentenceFragment;

/**
 * Holds the home topic grid and the sentence feed. Both stay alive; only the page shown is
 * resumed, so SentenceFragment reloads a changed topic when it is opened.
 */
public class MainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_sentence)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HomeFragment() : new SentenceFragment();
            }

            @Override
            public int getCount() {
                // The page count follows the tab array, so both tab views get a page.
                return tabs.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            // Copying i into a final local gives each listener its own page index.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        // onPageSelected does not fire for the page shown first, so tab 0 is marked here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab ends up selected; a position outside the array clears all of them.
            tabs[i].setSelected(i == position);
        }
    }
}
