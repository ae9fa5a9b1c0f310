/*
 * Starts the app and waits until the courses tab lists every course. It then prints the tab titles
 * joined by " | ", followed by each course row's visible texts joined by " - ", one row per line.
 */
package com.quanonia.quanonia;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanonia.quanonia.home.HomeActivity;

import org.junit.Test;

/**
 * The README's start command: launches the app from SplashScreen against the content server
 * stand-in and prints what the home screen shows. Not part of the test run.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        final HomeActivity home = startApp();
        RecyclerView courses = courseList(home);
        TabLayout tabs = home.findViewById(R.id.tab);
        StringBuilder screen = new StringBuilder("Home screen\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The first tab gets a plain space and later tabs get " | ", so tabs A and B print as
            // "Tabs: A | B".
            screen.append(i == 0 ? " " : " | ").append(tabs.getTabAt(i).getText());
        }
        screen.append("\nCourses tab:");
        for (int i = 0; i < courses.getChildCount(); i++) {
            View row = courses.getChildAt(i);
            screen.append("\n  ").append(String.join(" - ", texts(row)));
        }
        System.out.println(screen);
    }
}
