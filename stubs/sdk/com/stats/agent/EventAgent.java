package com.stats.agent;

/** Stand-in: the analytics agent under the name the tree uses; see com.tendcloud.tenddata.TCAgent. */
public class EventAgent extends com.tendcloud.tenddata.TCAgent {
}
