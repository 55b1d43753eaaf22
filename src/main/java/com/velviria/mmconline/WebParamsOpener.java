package com.velviria.mmconline;

import oms.mmc.web.WebIntentParams;

/** A screen that opens a web page for the online readings. */
public interface WebParamsOpener {
    void openWeb(WebIntentParams params);
}
