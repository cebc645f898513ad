package fr.selleren.atv.scenes.settings

import app.settings.tasks.GridPage

class PlaylistPage : GridPage()
