package com.example.material_lib;

/**
 * Told when a tab of a MaterialTabHost is tapped: selected, selected again, or unselected.
 */
public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
