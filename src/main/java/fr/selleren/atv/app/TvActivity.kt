package fr.selleren.atv.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.olympusoft.iptvFLUTV.R

/** The app's main screen, started by the splash once the server list is read. */
class TvActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv)
    }
}
