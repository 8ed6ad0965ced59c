package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db;

import com.ixteto.modelblib.lib.domain.core.database.table.BaseTable;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;

import java.util.List;

/**
 * The e-mail addresses last used to sign in, offered again on the sign-in screen.
 */
public interface UserEmailTable extends BaseTable {

    boolean insertEmailCache(EmailCache emailCache);

    boolean updateEmailCache(EmailCache emailCache);

    boolean deleteEmailCache(int id);

    List<EmailCache> getEmailCacheLimitBy(int limit);

    boolean cleanEmailCache();
}
