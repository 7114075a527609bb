/*
 * Callback that a host activity implements to receive the interacting fragment.
 */
package com.example.fanrun.fragment;

import android.support.v4.app.Fragment;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Fragment fragment);
}
