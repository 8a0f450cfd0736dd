/*
 * Builds a user query by chaining conditions: each call forwards to one FrontiaUserQueryImpl and
 * returns this, so calls can be chained. The constructor passes that same impl to the superclass,
 * so both classes work on one shared query. The and and or methods combine it with another
 * FluentUserQuery's impl.
 */
package com.baidu.frontia;

import com.baidu.frontia.base.impl.FrontiaUserQueryImpl;

public final class FluentUserQuery extends NegatableUserQuery
{

    private FrontiaUserQueryImpl query;

    public FluentUserQuery()
    {
        query = new FrontiaUserQueryImpl();
        // The superclass receives the very impl this class adds conditions to.
        super.setQuery(query);
    }

    /**
     * Package-private, so only code in com.baidu.frontia, such as and and or here, reaches the
     * underlying query.
     */
    final FrontiaUserQueryImpl impl()
    {
        return query;
    }

    @Override
    public final FluentUserQuery not()
    {
        query.not();
        return this;
    }

    public final FluentUserQuery and(FluentUserQuery other)
    {
        // A null other throws NullPointerException when impl() is called on it.
        query.and(other.impl());
        return this;
    }

    public final FluentUserQuery or(FluentUserQuery other)
    {
        query.or(other.impl());
        return this;
    }

    public final FluentUserQuery nameEqual(String s)
    {
        query.nameEqual(s);
        return this;
    }

    public final FluentUserQuery nameNotEqual(String s)
    {
        query.nameNotEqual(s);
        return this;
    }

    public final FluentUserQuery nameStartsWith(String s)
    {
        query.nameStartsWith(s);
        return this;
    }

    public final FluentUserQuery nameEndsWith(String s)
    {
        query.nameEndsWith(s);
        return this;
    }

    public final FluentUserQuery nameMatchRegex(String s)
    {
        query.nameMatchRegex(s);
        return this;
    }

    public final FluentUserQuery idEqual(String s)
    {
        query.idEqual(s);
        return this;
    }

    public final FluentUserQuery idNotEqual(String s)
    {
        query.idNotEqual(s);
        return this;
    }

    public final FluentUserQuery sexEqual(Gender sex)
    {
        // The Gender is passed as its intValue, so a null sex throws NullPointerException.
        query.sexEqual(sex.intValue());
        return this;
    }

    public final FluentUserQuery sexNotEqual(Gender sex)
    {
        query.sexNotEqual(sex.intValue());
        return this;
    }

    public final FluentUserQuery platformEqual(String s)
    {
        query.platformEqual(s);
        return this;
    }

    public final FluentUserQuery platformNotEqual(String s)
    {
        query.platformNotEqual(s);
        return this;
    }

    @Override
    public final String toString()
    {
        return query.toString();
    }
}
