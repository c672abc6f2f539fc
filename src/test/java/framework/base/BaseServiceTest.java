/*
 * Tests the generic service interfaces against a real H2 database held in memory. It wires MyBatis
 * through the tk.mybatis configuration and the PageHelper interceptor. Each test gets a fresh item
 * table seeded with five rows, so ids run from 1 to 5 in insert order. ItemService supplies only
 * its mapper, so every call it makes goes through the default methods of BaseService and
 * ListQueryService. Those calls run the annotated SQL in ItemMapper, and the asserted lists and
 * totals are worked out from the seed data.
 */
package framework.base;

import com.github.pagehelper.PageInfo;
import com.github.pagehelper.PageInterceptor;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import tk.mybatis.mapper.mapperhelper.MapperHelper;

import static org.junit.jupiter.api.Assertions.*;

/**
 * BaseService and ListQueryService on H2 in memory, through MyBatis with tk.mybatis and PageHelper, as a host joins them.
 */
class BaseServiceTest {

    @Data
    @NoArgsConstructor
    @Table(name = "item")
    public static class Item {
        @Id
        private Long id;
        private String name;
        private String category;

        /**
         * Leaves id null so that add gets it filled in from the generated key.
         */
        Item(String name, String category) {
            this.name = name;
            this.category = category;
        }
    }

    /**
     * The where element drops the leading AND when name is null, so Item(null, "high") becomes
     * WHERE category = ?, and an all-null Item gives no WHERE clause at all.
     */
    private static final String FILTER = "<where><if test='name != null'>name = #{name}</if>"
            + "<if test='category != null'>AND category = #{category}</if></where>";

    public interface ItemMapper extends BaseMapper<Item, Long>, ListQueryMapper<Item, Item> {

        @Select("<script>SELECT * FROM item" + FILTER + " ORDER BY id</script>")
        List<Item> list(Item t);

        @Select("<script>SELECT * FROM item" + FILTER + " ORDER BY id</script>")
        Item one(Item t);

        @Select("<script>SELECT COUNT(*) FROM item" + FILTER + "</script>")
        Integer count(Item t);

        /**
         * Unlike list, this sorts by name descending, which is why the load assertions expect
         * reverse alphabetical order.
         */
        @Select("<script>SELECT * FROM item" + FILTER + " ORDER BY name DESC</script>")
        List<Item> load(Item t);

        /**
         * useGeneratedKeys writes the auto-increment id back into model.id, which later tests read
         * through one and loadById.
         */
        @Insert("INSERT INTO item(name, category) VALUES(#{name}, #{category})")
        @Options(useGeneratedKeys = true, keyProperty = "id")
        Integer add(Item model);

        @Update("UPDATE item SET name = #{name}, category = #{category} WHERE id = #{id}")
        Integer update(Item model);

        @Delete("DELETE FROM item WHERE id = #{id}")
        Integer deleteById(Long id);

        @Select("SELECT * FROM item WHERE id = #{id}")
        Item loadById(Long id);

        /**
         * The foreach builds IN (?, ?) from the id list, and ORDER BY id fixes the result order
         * whatever order the ids are given in.
         */
        @Select("<script>SELECT * FROM item WHERE id IN"
                + "<foreach collection='list' item='id' open='(' separator=',' close=')'>#{id}</foreach> ORDER BY id</script>")
        List<Item> loadByIds(List<Long> ids);

        @Select("<script>SELECT * FROM item" + FILTER + " ORDER BY id</script>")
        List<Item> listQuery(Item query);
    }

    /**
     * Implements no query logic itself; the inherited default methods reach SQL only through
     * getMapper.
     */
    static class ItemService implements BaseService<Item, Long>, ListQueryService<Item, Item> {
        private final ItemMapper mapper;

        ItemService(ItemMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public ItemMapper getMapper() {
            return mapper;
        }
    }

    private SqlSession session;
    private ItemService service;

    @BeforeEach
    void open() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
        // MyBatis later sees the table created here.
        UnpooledDataSource dataSource = new UnpooledDataSource("org.h2.Driver", "jdbc:h2:mem:base;DB_CLOSE_DELAY=-1", "sa", "");
        try (Connection connection = dataSource.getConnection()) {
            // The table is dropped and recreated so that each test starts empty, with
            // auto-increment ids starting again from 1.
            connection.createStatement().execute("DROP TABLE IF EXISTS item;"
                    + "CREATE TABLE item(id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(50), category VARCHAR(20))");
        }
        tk.mybatis.mapper.session.Configuration configuration = new tk.mybatis.mapper.session.Configuration();
        configuration.setMapperHelper(new MapperHelper());
        configuration.setEnvironment(new Environment("test", new JdbcTransactionFactory(), dataSource));
        // The PageInterceptor is what turns the paged service calls into a limited query plus a
        // total count.
        configuration.addInterceptor(new PageInterceptor());
        configuration.addMapper(ItemMapper.class);
        // Passing true opens the session with autocommit, so inserts, updates and deletes take
        // effect without an explicit commit.
        session = new SqlSessionFactoryBuilder().build(configuration).openSession(true);
        service = new ItemService(session.getMapper(ItemMapper.class));
        for (String name : new String[]{"a", "b", "c", "d", "e"}) {
            // Names before "c" go to low, so a and b are low while c, d and e are high; each add
            // must report one inserted row.
            assertEquals(1, service.add(new Item(name, name.compareTo("c") < 0 ? "low" : "high")));
        }
    }

    @AfterEach
    void close() {
        session.close();
    }

    private static List<String> names(List<Item> items) {
        return items.stream().map(Item::getName).collect(Collectors.toList());
    }

    @Test
    void pagingAndReads() {
        // Page 2 with size 2 over ids 1 to 5 yields rows 3 and 4, which are c and d, while the
        // total still counts all five rows.
        PageInfo<Item> page = service.list(new Item(), 2, 2);
        assertEquals(Arrays.asList("c", "d"), names(page.getList()));
        assertEquals(5, page.getTotal());
        // The high rows c, d and e sorted by name descending are e, d, c, so the first page of
        // size 2 holds e and d.
        PageInfo<Item> high = service.load(new Item(null, "high"), 1, 2);
        assertEquals(Arrays.asList("e", "d"), names(high.getList()));
        assertEquals(3, high.getTotal());
        assertEquals(Arrays.asList("b", "a"), names(service.load(new Item(null, "low"))));
        assertEquals("c", service.first(new Item(null, "high")).getName());
        assertEquals("b", service.one(new Item("b", null)).getName());
        assertEquals(3, service.count(new Item(null, "high")));
        Long idOfB = service.one(new Item("b", null)).getId();
        assertEquals("b", service.loadById(idOfB).getName());
        // The ids of b and of a are passed in that order, but ORDER BY id returns a first; idOfB -
        // 1 is a's id only because the ids restart at 1.
        assertEquals(Arrays.asList("a", "b"), names(service.loadByIds(Arrays.asList(idOfB, idOfB - 1))));
    }

    @Test
    void updateAndDeletes() {
        Item b = service.one(new Item("b", null));
        b.setName("bb");
        assertEquals(1, service.update(b));
        assertEquals("bb", service.loadById(b.getId()).getName());
        // Deletes the three high rows through the id extractor and returns the number removed.
        assertEquals(3, service.delete(new Item(null, "high"), Item::getId));
        assertEquals(Arrays.asList("a", "bb"), names(service.list(new Item(), 1, 10).getList()));
        // A null id list deletes nothing and returns 0 instead of failing.
        assertEquals(0, service.deleteByIds(null));
        assertEquals(1, service.deleteByIds(Arrays.asList(b.getId())));
        assertEquals(1, service.count(new Item()));
    }

    @Test
    void listQueries() {
        // The three high rows paged two at a time leave only e on page 2, while the total still
        // counts 3.
        PageInfo<Item> page = service.listQuery(new Item(null, "high"), 2, 2);
        assertEquals(Arrays.asList("e"), names(page.getList()));
        assertEquals(3, page.getTotal());
        assertEquals(2, service.listQuery(new Item(null, "low")).size());
        assertEquals("c", service.listQueryOne(new Item(null, "high")).getName());
        // When no row matches, listQueryOne returns null.
        assertNull(service.listQueryOne(new Item("z", null)));
    }
}
