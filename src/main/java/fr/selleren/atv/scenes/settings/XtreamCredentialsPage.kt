package fr.selleren.atv.scenes.settings

import app.settings.tasks.GridPage

class XtreamCredentialsPage : GridPage()
