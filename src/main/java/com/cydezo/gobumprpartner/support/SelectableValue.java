package com.cydezo.gobumprpartner.support;

/**
 * This POJO is used to make a user selectable dropdown list
 */

public class SelectableValue {
  /**
   * There is no setter for value, so only selected can change after construction.
   */
  private String value;
  private boolean selected;

  /**
   * The constructor of this list
   * @param value The value
   * @param selected The value should be selected or not
   */
  public SelectableValue(String value, boolean selected) {
    this.value = value;
    this.selected = selected;
  }

  /**Returns the value
   */
  public String getValue() {
    return value;
  }

  /**Sets the Boolean value if the list item is selected or not*/
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
