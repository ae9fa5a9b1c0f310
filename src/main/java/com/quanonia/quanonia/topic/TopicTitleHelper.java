/*
 * Reads the activity's collapsingToolbar and courseName fields directly, so the activity must have
 * both set before either callback fires. Each callback acts only when given true and otherwise
 * leaves the title as it was.
 */
package com.quanonia.quanonia.topic;

/**
 * Shows the course name as the toolbar title while the header is collapsed and hides it while
 * the header is expanded over the cover.
 */
class TopicTitleHelper {
    final TopicActivity activity;

    TopicTitleHelper(TopicActivity activity) {
        this.activity = activity;
    }

    void onCollapsed(boolean isCollapsed) {
        if (isCollapsed) {
            activity.collapsingToolbar.setTitle(activity.courseName.trim());
        }
    }

    void onExpanded(boolean isExpanded) {
        if (isExpanded) {
            activity.collapsingToolbar.setTitle(" ");
        }
    }
}
