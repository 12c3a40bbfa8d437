package app.text

import org.junit.Assert.assertEquals
import org.junit.Test

class MongolianUtilsTest {

    @Test
    fun normalizeComposesAndLowersTheTypedPrefix() {
        // "Й" typed as "И" + combining breve must still find words with "й".
        assertEquals("сай", MongolianUtils.normalize("СаИ\u0306"))
    }

    @Test
    fun toMongolianWritesLatinInCyrillicAndKeepsTheRest() {
        assertEquals("Сайн байна уу, Хөх хот 5", MongolianUtils.toMongolian("Sain baina uu, Khökh khot 5"))
        assertEquals("баярлалаа", MongolianUtils.toMongolian("баярлалаа"))
    }
}
