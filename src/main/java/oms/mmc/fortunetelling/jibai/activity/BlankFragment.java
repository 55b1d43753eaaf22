/*
 * Fragment that only inflates the fragment_blank layout. onAttach requires the host context to
 * implement OnFragmentInteractionListener and throws a RuntimeException otherwise. onCreate copies
 * the optional param1 and param2 string arguments. onDetach drops the listener reference so the
 * fragment no longer holds the detached host.
 */
package oms.mmc.fortunetelling.jibai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.lingji.plug.R;

public class BlankFragment
  extends Fragment
{
  private OnFragmentInteractionListener listener;
  private String param1;
  private String param2;
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return paramLayoutInflater.inflate(R.layout.fragment_blank, paramViewGroup, false);
  }
  
  @Override
  public final void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    if ((paramContext instanceof OnFragmentInteractionListener))
    {
      this.listener = ((OnFragmentInteractionListener)paramContext);
      return;
    }
    throw new RuntimeException(paramContext.toString() + " must implement OnFragmentInteractionListener");
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if (getArguments() != null)
    {
      this.param1 = getArguments().getString("param1");
      this.param2 = getArguments().getString("param2");
    }
  }
  
  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.listener = null;
  }
}
