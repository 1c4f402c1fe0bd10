package com.sydalor;

import android.support.v4.app.Fragment;

/** The collection "add member" form (the collections work fills it in). */
public class CollAddmember extends Fragment {
}
