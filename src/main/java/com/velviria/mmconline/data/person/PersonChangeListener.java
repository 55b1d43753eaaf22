package com.velviria.mmconline.data.person;

import oms.mmc.user.PersonMap;

/** Told the current online person (null when there is none). */
public interface PersonChangeListener {
    void onPersonChanged(PersonMap person);
}
