package app.browse

import androidx.fragment.app.Fragment

/** The VOD browse fragment, for the content type in its "type" argument. */
class BrowseFragment : Fragment()
