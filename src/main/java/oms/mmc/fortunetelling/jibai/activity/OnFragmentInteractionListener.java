/*
 * An empty marker interface with no methods; any context hosting BlankFragment must implement it.
 */
package oms.mmc.fortunetelling.jibai.activity;

public abstract interface OnFragmentInteractionListener {}
