package oms.mmc.fortunetelling.independent.ziwei.fragment;

/**
 * One lesson of 紫微学堂: its title and whether it is the selected (opened) one.
 */
class ChildItem {
    final String title;
    boolean selected;

    ChildItem(XueTangFragment fragment, String title) {
        this.title = title;
    }
}
