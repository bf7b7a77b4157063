/*
 * Six public constant arrays of attribute resource IDs, each read by position; nothing in this
 * class reads or changes them.
 */
package com.lorvavo.app;

/** Attributes. */
public final class R$styleable {
  /**
   * Ten consecutive ascending IDs, so position 0 holds the lowest and position 9 the highest.
   */
  public static final int[] attrIdsGroupOne = {
    2130903467,
    2130903468,
    2130903469,
    2130903470,
    2130903471,
    2130903472,
    2130903473,
    2130903474,
    2130903475,
    2130903476,
  };
  /**
   * Nine IDs: the first five are consecutive and the last four are not.
   */
  public static final int[] attrIdsGroupTwo = {
    2130903201,
    2130903202,
    2130903203,
    2130903204,
    2130903205,
    2130903707,
    2130903871,
    2130903872,
    2130903873,
  };
  /**
   * Five IDs: three consecutive, then a gap before the last two.
   */
  public static final int[] attrIdsGroupThree = {
    2130903040,
    2130903041,
    2130903042,
    2130903046,
    2130903047,
  };
  public static final int[] attrIdsGroupFour = {
    2130903936,
    2130903937,
    2130903938,
    2130903939,
    2130903940,
    2130903941,
    2130903942,
    2130903943,
  };
  /**
   * Twelve ascending IDs with uneven gaps between them.
   */
  public static final int[] attrIdsGroupFive = {
    2130903130,
    2130903499,
    2130903683,
    2130903684,
    2130903686,
    2130903779,
    2130903781,
    2130904131,
    2130904132,
    2130904133,
    2130904203,
    2130904606,
  };
  /**
   * Nineteen ascending IDs, the largest group.
   */
  public static final int[] attrIdsGroupSix = {
    2130903328,
    2130903329,
    2130903330,
    2130903428,
    2130903591,
    2130903592,
    2130903593,
    2130903594,
    2130903595,
    2130903596,
    2130903597,
    2130903598,
    2130904206,
    2130904208,
    2130904370,
    2130904379,
    2130904535,
    2130904538,
    2130904551,
  };
}
