/*
 * Holds five shared string identifiers; fields in an interface are implicitly public, static and
 * final.
 */
package com.dradatro.tagou.agorapi;

public interface CallConstants {
  String UPDATE_STUDENT_INFO = "updateStudentInfo";
  String TIME_IS_OVER = "timeIsOver";
  String TIME_IS_OVER_SELF = "timeIsOverSelf";
  String INVITE_PARENT_OUT_END = "parentOutEnd";
  String INVITE_MYSELF_OUT_END = "mySelfOutEnd";
}
