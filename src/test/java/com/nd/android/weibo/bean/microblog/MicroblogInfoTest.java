/*
 * Checks that a post read from the server's JSON survives being written back to JSON and read
 * again, then that the same object stored through ORMLite in an in-memory H2 database reads back
 * with its columns intact. The double JSON pass makes both directions of each key mapping (vcr_id,
 * forbid_uids, best_period, root_microblog) agree. The row check shows which fields persist: the
 * id, publish type, creation time, forbidden uids, geo map and cipher text come back, while the
 * root post does not.
 */
package com.nd.android.weibo.bean.microblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.jdbc.JdbcConnectionSource;
import com.j256.ormlite.logger.Level;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;

import java.util.Arrays;

/**
 * A post as the weibo server sends it (JSON) and as the app keeps it (a database row).
 */
public class MicroblogInfoTest {

    private static final String POST = "{\"uid\":1001,\"id\":\"mb-1\",\"category\":\"text\",\"publish_type\":1,"
            + "\"created_at\":1700000000000,\"content\":\"hello\",\"vcr_id\":\"v-9\",\"geo\":{\"address\":\"Fuzhou\"},\"truncated\":true,"
            + "\"scope_type\":\"0\",\"scope_id\":\"0\",\"forbid_uids\":[5,6],\"cipher_text\":\"c1\","
            + "\"display_name\":\"Ann\",\"best_period\":{\"start\":\"08:00\"},"
            + "\"root_microblog\":{\"id\":\"mb-0\",\"content\":\"first\"}}";

    @Test
    public void postMapsFromAndToJsonAndStoresAsARow() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The inner read parses POST, writeValueAsString re-emits it, and the outer read parses
        // that output, so a key that is read under one name but written under another breaks the
        // assertions below.
        MicroblogInfo post = mapper.readValue(mapper.writeValueAsString(mapper.readValue(POST, MicroblogInfo.class)),
                MicroblogInfo.class);
        assertEquals("v-9", post.getVideoId());
        assertEquals(1700000000000L, post.getCreatedAt().getTime());
        assertEquals(Arrays.asList(5L, 6L), post.getForbidtUids());
        assertEquals("first", post.getMicroblogRoot().getContent());
        assertEquals("08:00", post.getBestPeriod().get("start"));
        assertEquals("Ann", post.getmDisplayName());
        // POST sets both scope_type and scope_id to "0", which is expected to count as a public
        // scope.
        assertTrue(post.isPublicScope());

        // Raises ORMLite's log threshold so table creation and queries don't flood the test
        // output.
        Logger.setGlobalLogLevel(Level.WARNING);
        JdbcConnectionSource db = new JdbcConnectionSource("jdbc:h2:mem:weibo");
        try {
            TableUtils.createTable(db, MicroblogInfo.class);
            // With Void as the id type there is no id to query by, so the row is found by a column
            // value instead.
            Dao<MicroblogInfo, Void> dao = DaoManager.createDao(db, MicroblogInfo.class);
            dao.create(post);
            // The video id is stored in the column video_id, although the JSON key was vcr_id.
            MicroblogInfo row = dao.queryForEq("video_id", "v-9").get(0);
            assertEquals("mb-1", row.getId());
            assertEquals(1, row.getPublishType());
            assertEquals(post.getCreatedAt(), row.getCreatedAt());
            assertEquals(Arrays.asList(5L, 6L), row.getForbidtUids());
            assertEquals("Fuzhou", row.getGeo().get("address"));
            assertEquals("c1", row.getMicroBlogCipher());
            // The root post is not stored with the row, so it reads back as null even though the
            // object held one.
            assertNull(row.getMicroblogRoot());
        } finally {
            // Runs in finally so the connection is released even when an assertion throws.
            db.close();
        }
    }
}
