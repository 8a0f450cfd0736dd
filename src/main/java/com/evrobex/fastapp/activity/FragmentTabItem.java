/*
 * Value object for one tab of a fragment tab host: its label, its icon resource, the fragment
 * class to create for it, and the host activity that built it.
 */
package com.evrobex.fastapp.activity;

public final class FragmentTabItem extends com.evrobex.fastapp.BaseModel {

	private static final long serialVersionUID = -2721028441966447157L;
	final BaseFragmentTabHostActivity hostActivity;
	public int tabImageResourceId;
	public Class tabItemFragmentClass;
	public String tabName;
	public FragmentTabItem(BaseFragmentTabHostActivity activity, String tabName, int tabImageResourceId, Class tabItemFragmentClass) {
	    super();
	    hostActivity = activity;
	    this.tabName = tabName;
	    this.tabImageResourceId = tabImageResourceId;
	    this.tabItemFragmentClass = tabItemFragmentClass;
    }
	@Override
	public  final String toString() {
		// Calls getSimpleName on tabItemFragmentClass, so this throws NullPointerException if the
		// class was passed as null.
		return (new StringBuilder("FragmentTabItem [tabName=")).append(tabName).append(", ").append("tabImageResourceId=").append(tabImageResourceId).append(", ").append("tabItemFragmentClass.getSimpleName").append("=").append(tabItemFragmentClass.getSimpleName()).append("]").toString();
	}
}
