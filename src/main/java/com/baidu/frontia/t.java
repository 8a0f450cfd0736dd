package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaUserQueryImpl;

/**
 * Fluent wrapper: every condition method forwards to the one FrontiaUserQueryImpl and returns
 * this, so chained calls all build the same query.
 */
public final class t extends g
{

    private FrontiaUserQueryImpl a;

    public t()
    {
        a = new FrontiaUserQueryImpl();
        // The superclass gets this same impl, so the superclass and the wrapper share one query.
        super.a(a);
    }

    final FrontiaUserQueryImpl a()
    {
        return a;
    }

    @Override
    public final t not()
    {
        a.not();
        return this;
    }

    /**
     * Merges the other query's impl into this one; a null other throws NullPointerException.
     */
    public final t and(t other)
    {
        a.and(other.a());
        return this;
    }

    public final t or(t other)
    {
        a.or(other.a());
        return this;
    }

    public final t nameEqual(String s)
    {
        a.nameEqual(s);
        return this;
    }

    public final t nameNotEqual(String s)
    {
        a.nameNotEqual(s);
        return this;
    }

    public final t nameStartsWith(String s)
    {
        a.nameStartsWith(s);
        return this;
    }

    public final t nameEndsWith(String s)
    {
        a.nameEndsWith(s);
        return this;
    }

    public final t nameMatchRegex(String s)
    {
        a.nameMatchRegex(s);
        return this;
    }

    public final t idEqual(String s)
    {
        a.idEqual(s);
        return this;
    }

    public final t idNotEqual(String s)
    {
        a.idNotEqual(s);
        return this;
    }

    /**
     * Only the int value of sex is passed on; a null sex throws NullPointerException.
     */
    public final t sexEqual(Gender sex)
    {
        a.sexEqual(sex.intValue());
        return this;
    }

    public final t sexNotEqual(Gender sex)
    {
        a.sexNotEqual(sex.intValue());
        return this;
    }

    public final t platformEqual(String s)
    {
        a.platformEqual(s);
        return this;
    }

    public final t platformNotEqual(String s)
    {
        a.platformNotEqual(s);
        return this;
    }

    @Override
    public final String toString()
    {
        return a.toString();
    }
}
