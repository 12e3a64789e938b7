package app.core

import com.google.gson.Gson
import com.quadarix.core.MPRouteStep
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Route steps: each page of the route sheet tells how the next leg starts. A way change
 * (elevator, steps shown as stairs …) names the floor to go to, by name or else by floor index; on
 * one floor the walk text is shown.
 */
@RunWith(RobolectricTestRunner::class)
class RouteStepsTextTest {
    private fun step(json: String): MPRouteStep = Gson().fromJson(json, MPRouteStep::class.java)

    private val fragment = RouteStepsFragment()

    @Test
    fun wayChangeNamesTheFloorToGoTo() {
        val start = step("""{"highway":"steps","start_location":{"floor_index":0,"floor_name":"G"}}""")
        val end = step("""{"end_location":{"floor_index":1,"floor_name":"1"}}""")
        assertEquals(
            String.format(StringResources.getString("maps.taketo"), "stairs", StringResources.getString("maps.level"), "1"),
            fragment.describeTransition(start, end),
        )

        val elevator = step("""{"highway":"elevator","start_location":{"floor_index":0,"floor_name":"G"}}""")
        val unnamed = step("""{"end_location":{"floor_index":2}}""")
        assertEquals(
            String.format(StringResources.getString("maps.taketo"), "elevator", StringResources.getString("maps.level"), 2),
            fragment.describeTransition(elevator, unnamed),
        )
    }

    @Test
    fun walkingOnOneFloorOrToAnother() {
        val start = step("""{"highway":"footway","start_location":{"floor_index":0,"floor_name":"G"}}""")
        val sameFloor = step("""{"end_location":{"floor_index":0,"floor_name":"G"}}""")
        assertEquals(StringResources.getString("maps.stepwalkto"), fragment.describeTransition(start, sameFloor))

        val upstairs = step("""{"end_location":{"floor_index":1,"floor_name":"1"}}""")
        assertEquals(
            String.format(StringResources.getString("maps.levelto"), "G", "1"),
            fragment.describeTransition(start, upstairs),
        )
    }
}
