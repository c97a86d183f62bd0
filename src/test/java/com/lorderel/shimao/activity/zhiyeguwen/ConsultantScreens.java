package com.lorderel.shimao.activity.zhiyeguwen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;

import java.util.function.BooleanSupplier;

/** A user's taps on the 置业顾问 screens that AppDriver has no call for, and reading their views by id. */
final class ConsultantScreens {
    private ConsultantScreens() {
    }

    /** The text of the TextView with that id of the current screen itself. */
    static String text(AppDriver driver, int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }

    /** The list with that id of the current screen itself. */
    static AdapterView<?> list(AppDriver driver, int id) {
        return (AdapterView<?>) driver.current().findViewById(id);
    }

    /** A tap on the row of a shown list (e.g. a dialog's choices) whose text is text. */
    static void tapRow(ListView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row).contains(text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + text);
    }

    /** A tap on the bar of row `row` of a HorizontalBarChartConsultant (rows of 50 px from y 10). */
    static void tapChartRow(View chart, int row) {
        Screens.touch(chart, chart.getWidth() / 2f, 10 + 50 * row + 35);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work of background tasks posts back to it). */
    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
