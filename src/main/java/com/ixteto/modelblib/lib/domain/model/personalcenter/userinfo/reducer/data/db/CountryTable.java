/*
 * Declares the table that returns the stored countries as Country objects.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db;

import com.ixteto.modelblib.lib.domain.core.database.table.BaseTable;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.Country;

import java.util.List;

/**
 * The countries a user can pick.
 */
public interface CountryTable extends BaseTable {

    /**
     * Returns every stored country; nothing here promises an order.
     */
    List<Country> findAll();
}
