/*
 * Each test builds a MongolianDatabase and calls ensureDatabase, which copies the Mongolian.sqlite
 * asset into the app's database path. Search results are read from the shared AppState.words and
 * AppState.ids lists, which searchPrefix fills.
 */
package keyboard.database

import app.settings.AppState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MongolianDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: MongolianDatabase

    @Before
    fun start() {
        db = MongolianDatabase(context)
        db.ensureDatabase()
    }

    @Test
    fun firstStartCopiesTheWordListIntoTheAppsDatabases() {
        val file = context.getDatabasePath("Mongolian.sqlite")
        assertArrayEquals(context.assets.open("Mongolian.sqlite").readBytes(), file.readBytes())
        db.openDatabase()
        // A second start finds the copy and keeps it.
        MongolianDatabase(context).ensureDatabase()
        assertTrue(file.exists())
    }

    @Test
    fun prefixMatchesComeInWordOrderWhateverTheCase() {
        db.searchPrefix("Сан")
        // The capitalised "Сан" still finds the five lowercase words, in sorted order.
        assertEquals(listOf("санаа", "санал", "санах", "сандал", "сандрах"), AppState.words)
        assertEquals(5, AppState.ids.size)
    }

    @Test
    fun atMostElevenWordsComeBack() {
        db.searchPrefix("х")
        assertEquals(11, AppState.words.size)
        assertEquals(AppState.words.sorted(), AppState.words)
        assertTrue(AppState.words.all { it.startsWith("х") })
    }

    @Test
    fun anUnmatchedPrefixEmptiesTheLists() {
        db.searchPrefix("сай")
        assertFalse(AppState.words.isEmpty())
        db.searchPrefix("сайq")
        // A prefix with no match, here ending in a Latin q, empties both lists rather than keeping
        // the earlier results.
        assertTrue(AppState.words.isEmpty())
        assertTrue(AppState.ids.isEmpty())
    }
}
