/*
 * Calls the server's cloud functions through the Parse SDK and then reads the stored users and
 * rows back to check what each call changed. The signed-in user matters throughout: every
 * Jobs.newUser signs in the user it creates, so a call acts for whoever signed up last unless
 * ParseUser.become switches to a saved session token. Every test makes fresh users, which keeps
 * one test's blocks, follows and answers out of another test's results.
 */
package com.fensalix.app

import android.app.Application
import com.parse.Parse
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The cloud functions of the backend stand-in, called through the app's Parse client with the
 * parameters the app's callers send, each checked on what the server then stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudFunctionsTest {
    /**
     * Set by the first startParse, so Parse.initialize runs once rather than before every test in
     * the same loaded class.
     */
    companion object {
        private var started = false
    }

    @Before
    fun startParse() {
        if (started) return
        val app: Application = RuntimeEnvironment.getApplication()
        Parse.initialize(Parse.Configuration.Builder(app).applicationId(app.getString(R.string.parse_app_id))
            .clientKey(app.getString(R.string.parse_client_key)).server(app.getString(R.string.parse_server_url)).build())
        started = true
    }

    /**
     * Spreads the pairs into one map (with a repeated key, the last pair wins) and casts the
     * untyped result to whatever T the caller names.
     */
    private fun <T> call(name: String, vararg params: Pair<String, Any>): T = ParseCloud.callFunction(name, mapOf(*params))

    private fun discovered(user: ParseUser) =
        call<List<ParseUser>>("discoverPeople", "userId" to user.objectId).map { it.objectId }

    /**
     * The user signed up last is the signed-in one, so blockUser and unblockUser act for `user`,
     * and both sides of a block are checked: the blocker's blockList and the blocked user's
     * blockedByList.
     */
    @Test
    fun blockedAndFollowedUsersLeaveDiscoverPeople() {
        val blocked = Jobs.newUser()
        val other = Jobs.newUser()
        val user = Jobs.newUser()
        call<Map<String, Any>>("blockUser", "userId" to blocked.objectId)
        assertTrue(user.fetch().getList<String>("blockList")!!.contains(blocked.objectId))
        assertTrue(blocked.fetch().getList<String>("blockedByList")!!.contains(user.objectId))
        val found = discovered(user)
        assertTrue(other.objectId in found)
        assertFalse(blocked.objectId in found || user.objectId in found)

        // Unblocking puts `blocked` back in the results, while following `other` removes it, so
        // discoverPeople leaves out the user's own follows.
        call<Map<String, Any>>("unblockUser", "userId" to blocked.objectId)
        assertFalse(user.fetch().getList<String>("blockList")!!.contains(blocked.objectId))
        assertTrue(blocked.objectId in discovered(user))
        call<String>("followUserWithEmailNotification", "userId" to other.objectId, "publicCombinationId" to "none")
        assertFalse(other.objectId in discovered(user))
    }

    /**
     * acceptInviteFriend is called twice with the same pair. It must return the same value both
     * times and leave exactly one follow in each direction and an inviteFriendCount of 1, so a
     * repeated invite adds nothing.
     */
    @Test
    fun invitedFriendsFollowEachOtherAndFashionMatchOpensAChatTheOtherAccepts() {
        val inviter = Jobs.newUser()
        val inviterSession = inviter.sessionToken
        val invited = Jobs.newUser()
        val invitedSession = invited.sessionToken
        val invite = call<String>("acceptInviteFriend", "user1Id" to inviter.objectId, "user2Id" to invited.objectId, "type" to "invite")
        assertEquals(invite, call<String>("acceptInviteFriend", "user1Id" to inviter.objectId, "user2Id" to invited.objectId, "type" to "invite"))
        for ((from, to) in listOf(inviter to invited, invited to inviter)) {
            assertEquals(1, ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "follow")
                .whereEqualTo("fromUser", from).whereEqualTo("toUser", to).count())
        }
        assertEquals(1, inviter.fetch().getInt("inviteFriendCount"))
        assertTrue(discovered(invited).none { it == inviter.objectId })

        // The nanoTime suffix makes the answers unique to this run, so only these two users can
        // share them. Signed in as `invited`, the first search may fail with a script error
        // because there is no one to match yet.
        val n = System.nanoTime()
        try {
            call<Map<String, Any>>("findFashionMatch", "answers" to listOf("a$n", "b$n", "c$n"))
        } catch (e: ParseException) {
            assertEquals(ParseException.SCRIPT_ERROR, e.code) // nobody else has answered yet (code 2006 in its message)
        }
        ParseUser.become(inviterSession)
        // Against the first answers, a and b are the same and x differs from c, so the score is 2
        // and the match is `invited`.
        val match = call<Map<String, Any>>("findFashionMatch", "answers" to listOf("a$n", "b$n", "x$n"))
        assertEquals(invited.objectId, match["userId"])
        assertEquals(2, match["score"])

        ParseUser.become(invitedSession)
        val chatId = match["chatConnectionId"] as String
        // Passing the same user as both sides must be refused. The real pair then sets
        // privacyUser2 to accepted.
        assertThrows(ParseException::class.java) {
            call<String>("acceptPendingChat", "chatConnectionId" to chatId, "user1Id" to invited.objectId, "user2Id" to invited.objectId)
        }
        call<String>("acceptPendingChat", "chatConnectionId" to chatId, "user1Id" to inviter.objectId, "user2Id" to invited.objectId)
        assertEquals("accepted", ParseQuery.getQuery<ParseObject>("ChatConnection").get(chatId).getString("privacyUser2"))
    }

    @Test
    fun userUpdateStoresTheDeviceAndOnlyTheOwnerDeletesAnItemWithItsCollectionEntries() {
        val owner = Jobs.newUser()
        val ownerSession = owner.sessionToken
        // Stored on the signed-in owner; osVersion is sent but not checked.
        call<Any>("runUpdateUser", "platform" to "android", "osVersion" to "35", "appVersion" to "1491")
        val stored = owner.fetch()
        assertEquals("android", stored.getString("platform"))
        assertEquals("1491", stored.getString("appVersion"))

        val item = ParseObject("MyTokens_Layer1").apply { put("owner", owner); put("name", "shirt"); save() }
        ParseObject("CollectionItem").apply { put("layer1", item); save() }
        // Signs in a second user, so the first delete comes from someone other than the owner and
        // must throw.
        Jobs.newUser()
        val params = arrayOf("objectId" to item.objectId, "className" to "MyTokens_Layer1")
        assertThrows(ParseException::class.java) { call<Any>("deleteUserItem", *params) }
        ParseUser.become(ownerSession)
        call<Any>("deleteUserItem", *params)
        // Deleting the item as its owner also removes the CollectionItem rows that point at it.
        assertEquals(0, ParseQuery.getQuery<ParseObject>("MyTokens_Layer1").whereEqualTo("objectId", item.objectId).count())
        assertEquals(0, ParseQuery.getQuery<ParseObject>("CollectionItem").whereEqualTo("layer1", item).count())
    }
}
