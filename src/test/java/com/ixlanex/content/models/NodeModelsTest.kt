/*
 * Checks the node-related models against JSON through CallerMoshi: it reads full and minimal
 * nodes, associations, deleted nodes, versions and renditions, and it writes request bodies. Reads
 * compare the decoded object with one built in code. Writes go through tree, which parses both the
 * expected text and the encoded output into plain maps and lists, so key order and whitespace do
 * not matter. Shared fixtures hold the required node keys as a JSON fragment that tests splice
 * into larger objects, together with parsed timestamps that must match those strings. errorPaths
 * covers the two different failures for a required key: absent and sent as null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZonedDateTime

class NodeModelsTest {
    private val created = ZonedDateTime.parse("2026-01-05T08:00:00Z")
    /**
     * ZonedDateTime equality compares the offset or zone as well as the instant, so these strings
     * must match the text in required exactly, offset included.
     */
    private val modified = ZonedDateTime.parse("2026-02-10T17:45:30+01:00")
    private val owner = UserInfo("jdoe", "Jane")
    private val editor = UserInfo("al", "Al")
    /**
     * The fragment has no braces so tests can embed it as {$required,...}. errorPaths relies on it
     * starting exactly with the id pair and on cm:content appearing only once.
     */
    private val required = """"id":"n1","name":"r.pdf","nodeType":"cm:content","isFolder":false,"isFile":true,
        "modifiedAt":"2026-02-10T17:45:30+01:00","modifiedByUser":{"id":"al","displayName":"Al"},
        "createdAt":"2026-01-05T08:00:00Z","createdByUser":{"id":"jdoe","displayName":"Jane"}"""
    private val pdf = ContentInfo("application/pdf", "PDF", 2048L, "UTF-8", "doc")
    private val pdfJson = """{"mimeType":"application/pdf","mimeTypeName":"PDF","sizeInBytes":2048,
        "encoding":"UTF-8","mimeTypeGroup":"doc"}"""
    private val title = Definition(listOf(Property("cm:title", "T", "d:text")))
    private val titleJson = """{"properties":[{"id":"cm:title","title":"T","dataType":"d:text"}]}"""

    /**
     * The return type is nullable because fromJson can return null.
     */
    private inline fun <reified T> read(json: String): T? = CallerMoshi.adapter<T>().fromJson(json)
    /**
     * Numbers become Double on both sides, so the expected integer 60 and the encoded 60 compare
     * equal as trees.
     */
    private fun tree(json: String): Any? = CallerMoshi.moshi.adapter(Any::class.java).fromJson(json)
    private inline fun <reified T> assertWrites(json: String, value: T) =
        assertEquals(tree(json), tree(CallerMoshi.adapter<T>().toJson(value)))

    @Test
    fun readsANode() {
        val json = """{$required,"isLocked":true,"parentId":"p1","isLink":false,"isFavorite":true,
            "content":$pdfJson,"aspectNames":["cm:titled","cm:x"],"properties":{"cm:title":"Q1"},
            "allowableOperations":["update","delete"],"path":{"name":"/a/b","isComplete":true},
            "permissions":{"isInheritanceEnabled":false,
            "inherited":[{"authorityId":"GROUP_ALL","name":"Consumer","accessStatus":"ALLOWED"}],
            "locallySet":[{"authorityId":"jdoe","name":"Editor","accessStatus":"DENIED"}],
            "settable":["Editor","Consumer"]},"definition":$titleJson}"""
        assertEquals(Node("n1", "r.pdf", "cm:content", false, true, modified, editor, created, owner, true,
            "p1", false, true, pdf, listOf("cm:titled", "cm:x"), mapOf("cm:title" to "Q1"),
            listOf("update", "delete"), PathInfo("/a/b", true),
            PermissionsInfo(false, listOf(PermissionElement("GROUP_ALL", "Consumer", "ALLOWED")),
                listOf(PermissionElement("jdoe", "Editor", "DENIED")), listOf("Editor", "Consumer")),
            title), read<Node>(json))
    }

    @Test
    fun writesNodeRequests() {
        assertWrites("""{"name":"p.txt","nodeType":"cm:content","aspectNames":["cm:titled"],
            "properties":{"cm:title":"Plan"},"permissions":{"isInheritanceEnabled":false,
            "locallySet":[{"authorityId":"jdoe","name":"Consumer","accessStatus":"ALLOWED"}]},
            "definition":$titleJson,"relativePath":"a/b","association":{"assocType":"cm:in"},
            "secondaryChildren":[{"childId":"c1","assocType":"cm:in"}],
            "targets":[{"targetId":"t1","assocType":"cm:ref"}]}""",
            NodeBodyCreate("p.txt", "cm:content", listOf("cm:titled"), mapOf("cm:title" to "Plan"),
                PermissionsBody(false, listOf(PermissionElement("jdoe", "Consumer", "ALLOWED"))), title,
                "a/b", NodeBodyCreateAssociation("cm:in"), listOf(ChildAssociationBody("c1", "cm:in")),
                listOf(AssociationBody("t1", "cm:ref"))))
        // The same text is used to check both directions, so the update body must encode to it and
        // decode back into an equal object.
        val updateJson = """{"name":"n.txt","nodeType":"cm:content","aspectNames":["cm:v"],
            "properties":{"cm:title":"New"},"permissions":{"isInheritanceEnabled":true}}"""
        val update = NodeBodyUpdate("n.txt", "cm:content", listOf("cm:v"), mapOf("cm:title" to "New"),
            PermissionsBody(true))
        assertWrites(updateJson, update)
        assertEquals(update, read<NodeBodyUpdate>(updateJson))
        assertWrites("""{"targetParentId":"p2","name":"c.txt"}""", NodeBodyCopy("p2", "c.txt"))
        assertWrites("""{"targetParentId":"p3","name":"m.txt"}""", NodeBodyMove("p3", "m.txt"))
        // Enum values are expected to be written as their constant names.
        assertWrites("""{"timeToExpire":60,"type":"ALLOW_OWNER_CHANGES","lifetime":"EPHEMERAL"}""",
            NodeBodyLock(60, NodeBodyLock.TypeEnum.ALLOW_OWNER_CHANGES, NodeBodyLock.LifetimeEnum.EPHEMERAL))
        assertWrites("""{"majorVersion":true,"comment":"undo"}""", RevertBody(true, "undo"))
    }

    @Test
    fun readsAndWritesAssociations() {
        assertEquals(ChildAssociationEntry(ChildAssociation("c1", "cm:in")),
            read<ChildAssociationEntry>("""{"entry":{"childId":"c1","assocType":"cm:in"}}"""))
        assertEquals(AssociationEntry(Association("t1", "cm:ref")),
            read<AssociationEntry>("""{"entry":{"targetId":"t1","assocType":"cm:ref"}}"""))
        // Named arguments supply the two optional values. Every other optional value must match
        // the model's defaults.
        assertEquals(NodeAssociation("n1", "r.pdf", "cm:content", false, true, modified, editor, created, owner,
            parentId = "p1", association = AssociationInfo("cm:ref")),
            read<NodeAssociation>("""{$required,"parentId":"p1","association":{"assocType":"cm:ref"}}"""))
        assertEquals(NodeChildAssociation("n1", "r.pdf", "cm:content", false, true, modified, editor, created,
            owner, isLink = true, association = ChildAssociationInfo("cm:in", false)), read<NodeChildAssociation>(
            """{$required,"isLink":true,"association":{"assocType":"cm:in","isPrimary":false}}"""))
        assertWrites("""{"targetId":"t2","assocType":"cm:ref"}""", AssociationBody("t2", "cm:ref"))
        assertWrites("""{"childId":"c2","assocType":"cm:in"}""", ChildAssociationBody("c2", "cm:in"))
    }

    @Test
    fun readsADeletedNode() {
        assertEquals(DeletedNode("n1", "r.pdf", "cm:content", false, true, modified, editor, created, owner,
            UserInfo("admin", "Admin"), ZonedDateTime.parse("2026-03-01T09:30:00-05:00"), isFavorite = false),
            read<DeletedNode>("""{$required,"archivedByUser":{"id":"admin","displayName":"Admin"},
            "archivedAt":"2026-03-01T09:30:00-05:00","isFavorite":false}"""))
    }

    @Test
    fun readsVersions() {
        // The first entry has all four optional keys, so VersionJsonAdapter builds it directly.
        // The second has a versionComment but lacks content, aspectNames and properties, so its
        // mask differs and the defaults constructor path supplies the last three values.
        val json = """{"list":{"pagination":{"count":2,"hasMoreItems":true,"skipCount":0,"maxItems":2,
            "totalItems":5},"entries":[{"entry":{"id":"1.1","versionComment":"fix","name":"a.txt",
            "nodeType":"cm:content","isFolder":false,"isFile":true,"modifiedAt":"2026-02-10T17:45:30+01:00",
            "modifiedByUser":{"id":"al","displayName":"Al"},"content":$pdfJson,"aspectNames":["cm:v"],
            "properties":{"cm:label":"1.1"}}},{"entry":{"id":"1.0","versionComment":"first","name":"b.txt",
            "nodeType":"cm:folder","isFolder":true,"isFile":false,"modifiedAt":"2026-01-05T08:00:00Z",
            "modifiedByUser":{"id":"jdoe","displayName":"Jane"}}}]}}"""
        assertEquals(VersionPaging(VersionPagingList(Pagination(2, true, 0, 2, 5), listOf(
            VersionEntry(Version("1.1", "fix", "a.txt", "cm:content", false, true, modified, editor, pdf,
                listOf("cm:v"), mapOf("cm:label" to "1.1"))),
            VersionEntry(Version("1.0", "first", "b.txt", "cm:folder", true, false, created, owner))))),
            read<VersionPaging>(json))
    }

    @Test
    fun readsRenditions() {
        // totalItems is absent, so Pagination is built with four values. The second rendition's
        // content holds only a mimeType.
        val json = """{"list":{"pagination":{"count":2,"hasMoreItems":false,"skipCount":0,"maxItems":100},
            "entries":[{"entry":{"id":"pdf","content":$pdfJson,"status":"CREATED"}},
            {"entry":{"id":"png","content":{"mimeType":"image/png"},"status":"NOT_CREATED"}}]}}"""
        assertEquals(RenditionPaging(RenditionPagingList(Pagination(2, false, 0, 100), listOf(
            RenditionEntry(Rendition("pdf", pdf, Rendition.StatusEnum.CREATED)),
            RenditionEntry(Rendition("png", ContentInfo("image/png"), Rendition.StatusEnum.NOT_CREATED))))),
            read<RenditionPaging>(json))
    }

    @Test
    fun errorPaths() {
        val absent = assertThrows(JsonDataException::class.java) {
            // If required stopped starting with exactly this text, removePrefix would return it
            // unchanged and no exception would be thrown.
            read<Node>("{" + required.removePrefix(""""id":"n1",""") + "}")
        }
        assertTrue(absent.message!!.contains("'id' missing"))
        val sentNull = assertThrows(JsonDataException::class.java) {
            // Replaces the nodeType value with JSON null, so the failure is raised while reading
            // rather than after the object ends.
            read<Node>("{" + required.replace("\"cm:content\"", "null") + "}")
        }
        assertTrue(sentNull.message!!.contains("'nodeType' was null"))
        // With only the required keys present, every optional value must equal the Node
        // constructor's defaults.
        assertEquals(Node("n1", "r.pdf", "cm:content", false, true, modified, editor, created, owner),
            read<Node>("{$required}"))
    }
}
