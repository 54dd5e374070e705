package com.dradatro.tagou.agorapi;

import java.io.Serializable;

/**
 * Extra handed to a BaseParentsActivity under the key "baseExtraBean".
 */
public class BaseExtraBean implements Serializable {
}
