package com.quanonix.ticket.common.base;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab fragments (films, cinemas, discovery, me), the fragment
 * counterpart of TicketBaseActivity.
 */
public abstract class TicketBaseFragment extends Fragment {
}
