package com.c.a;

/** Stand-in: the analytics agent under the name the tree uses; see com.tendcloud.tenddata.TCAgent. */
public class a extends com.tendcloud.tenddata.TCAgent {
}
