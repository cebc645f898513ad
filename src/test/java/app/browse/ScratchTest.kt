package app.browse

import android.view.KeyEvent
import fr.selleren.atv.app.TvActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import support.AppDriver
import support.LoggedIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class ScratchTest {
    @Test
    fun run() {
        LoggedIn.demo()
        val app = AppDriver.launch()
        app.idle(5000)
        var step = 0
        fun shot(what: String) {
            app.waitFor({ false }, 1500)
            val f = app.focused()
            println("[scratch] $step $what focused=$f")
            app.screenshot(File("target/scratch/%02d-%s.png".format(step++, what)))
        }
        shot("start")
        for (k in listOf("RIGHT", "RIGHT", "DOWN", "LEFT", "DOWN", "DOWN", "CENTER", "RIGHT", "LEFT", "UP", "UP", "CENTER")) {
            app.press(KeyEvent.keyCodeFromString("KEYCODE_" + (if (k in listOf("UP","DOWN","LEFT","RIGHT","CENTER")) "DPAD_$k" else k)))
            shot(k)
        }
        app.close()
    }
}
