/*
 * Converts lists between database entities and models by mapping each element through its own
 * toModel or toEntity. The generic bounds mean only matching model and entity types compile
 * together.
 */
package com.ixteto.modelblib.lib.domain.core.database.util;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.DBEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Model;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;

import java.util.List;

/**
 * model和entity工具类，承担模型转换的重任
 */
public class ModelUtil {

    public static <M extends Model<E>, E extends DBEntity<M>> List<M> toModels(
            List<E> list) {
        // Element order and null handling follow CollectionUtil.transform.
        return CollectionUtil.transform(list, DBEntity::toModel);
    }

    public static <E extends DBEntity<M>, M extends Model<E>> List<E> toEntities(
            List<M> list) {
        return CollectionUtil.transform(list, Model::toEntity);
    }
}
