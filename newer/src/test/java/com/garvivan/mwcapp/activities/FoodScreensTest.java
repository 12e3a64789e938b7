/*
 * Robolectric test that follows the food flow through the app's own ScreenNavigator, from the food
 * list to a search and then a place's detail. @Before keeps the Backend returned by the first run,
 * and @After resets it. Because the food places and categories arrive asynchronously, each check
 * waits through waitFor, which advances the main looper and sleeps in turns.
 */
package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Destination;
import app.core.FirstRun;
import app.core.FoodFragment;
import app.core.LayoutState;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import standin.backend.Backend;

/**
 * Food on the stand-in's synced event: My Event's food card opens the food places with their categories
 * and dietary availabilities; a search that matches no place shows the empty state; a place opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodScreensTest {
    private Backend backend;

    @Before
    public void syncTheEvent() {
        backend = FirstRun.startAndLeave();
    }

    @After
    public void tearDown() {
        backend.reset();
    }

    /**
     * Polls for up to 20 seconds of real time. Each round advances the main looper's clock by 100
     * ms and then sleeps 50 ms so background work can progress. If the condition is still false,
     * it fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void foodPlacesFromMyEventThenANoMatchSearchThenAPlace() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
        // FoodScreen is a singleton destination, so no event or item is passed.
        navigator.navigate(app, Destination.FoodScreen.INSTANCE);
        FoodActivity screen = Robolectric.buildActivity(FoodActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        FoodFragment food = (FoodFragment) screen.getSupportFragmentManager().findFragmentByTag("FoodFragment");
        assertNotNull(food);
        // Waits for both lists, since either one alone could be filled first.
        waitFor(() -> !food.foodItems.isEmpty() && !food.categories.isEmpty());
        PointOfInterest place = (PointOfInterest) food.foodItems.get(0);
        // The synced event has exactly one food place, with two dietary availabilities.
        assertEquals(1, food.foodItems.size());
        assertEquals("Mar Blau", place.getName());
        assertEquals(2, place.getFoodAvailabilities().size());
        assertEquals("Restaurants", food.categories.get(0).getDescription());

        ((SearchView) screen.findViewById(R.id.material_search_bar)).setQuery("nothing like this", false);
        waitFor(() -> food.foodItems.isEmpty());
        // With no place matching, the fragment's state layout switches to its empty state.
        assertEquals(LayoutState.EMPTY, food.stateLayout.getState());

        // Navigating from the activity records the started Intent on that activity's shadow rather
        // than on the application's.
        navigator.navigate(screen, new Destination.PoiDetail(place));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        RestaurantDetailActivity restaurant = Robolectric.buildActivity(RestaurantDetailActivity.class, detail).setup().get();
        assertEquals("Mar Blau", ((TextView) restaurant.findViewById(R.id.restaurant_name)).getText().toString());
    }
}
