// Stand-in for Android-PickerView's IPickerViewData: an option that gives its own display text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
