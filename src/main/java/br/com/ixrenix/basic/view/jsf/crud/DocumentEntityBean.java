/*
 * actionPreparePrint must run first to store the entities and the model id; actionPrint then loads
 * the model's source and, for each entity, fills every placeholder through valueOf, joining the
 * filled copies into the text that getDocument returns.
 */
package br.com.ixrenix.basic.view.jsf.crud;

import br.com.ixrenix.basic.view.jsf.bean.BeanSessionBasic;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.process.ProcessManager;
import br.com.ixrenix.framework.crud.documents.entities.ModelDocumentEntity;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.entity.PropertyValue;
import br.com.ixrenix.framework.crud.services.UtilsCrud;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prints entities through a document model: every #{Entity[?].path} of the model's source is
 * filled from the entity, once per entity.
 */
public class DocumentEntityBean extends BeanSessionBasic
{
    public static final String FACES_VIEW_PRINT = "documentPrint";

    /**
     * Matches a placeholder such as #{Contrato[?].pessoa.nome}; group 1 captures the path
     * pessoa.nome, dots and [n] indexes included.
     */
    private static final Pattern FIELD = Pattern.compile("#\\{\\w+\\[\\?\\]\\.([\\w.\\[\\]]+)\\}");
    /**
     * Splits one path step: materialItens[3] gives the name materialItens in group 1 and the index
     * 3 in group 2; a plain name leaves group 2 null.
     */
    private static final Pattern STEP = Pattern.compile("(\\w+)(?:\\[(\\d+)\\])?");

    private List<IEntity> entities;
    private long modelId;
    private String document;

    /**
     * Takes one entity or a list of them, and the id of the ModelDocumentEntity to fill.
     */
    public void actionPreparePrint(Object entities, long modelId)
    {
        // A single entity is wrapped in a new one-element list, so actionPrint can iterate in both
        // cases.
        if (entities instanceof IEntity)
        {
            this.entities = new ArrayList<IEntity>();
            this.entities.add((IEntity) entities);
        }
        else
        {
            this.entities = (List<IEntity>) entities;
        }
        this.modelId = modelId;
    }

    public String actionPrint() throws BusinessException
    {
        IEntity model = UtilsCrud.retrieve(ProcessManager.getInstance().getServiceManager(), ModelDocumentEntity.class, modelId, null);
        String source = model.getProperty("source").getValue().getAsString();
        // Shared across entities, so the filled copies follow one another with no separator.
        StringBuffer result = new StringBuffer();
        for (IEntity entity : entities)
        {
            Matcher field = FIELD.matcher(source);
            while (field.find())
            {
                // quoteReplacement keeps $ and \ in entity values from being read as group
                // references.
                field.appendReplacement(result, Matcher.quoteReplacement(valueOf(entity, field.group(1))));
            }
            field.appendTail(result);
        }
        document = result.toString();
        return FACES_VIEW_PRINT;
    }

    public String getDocument()
    {
        return document;
    }

    /**
     * Follows a path such as "contrato.pessoa.nome" or "materialItens[3]"; a null step or an
     * index past the end gives "".
     */
    private String valueOf(IEntity entity, String path) throws BusinessException
    {
        // For pessoa.nome, step 0 has no index and is not last, so entity becomes the pessoa
        // entity; step 1 is last and returns its string. A null intermediate entity ends the loop
        // and yields "".
        String[] steps = path.split("\\.");
        for (int i = 0; entity != null; i++)
        {
            Matcher step = STEP.matcher(steps[i]);
            step.matches();
            PropertyValue value = entity.getProperty(step.group(1)).getValue();
            boolean last = i == steps.length - 1;
            if (step.group(2) != null)
            {
                IEntityList list = value.getAsEntityList();
                int index = Integer.parseInt(step.group(2));
                // For materialItens[3] on a list of size 2, index 3 is past the end, so entity
                // becomes null.
                entity = index < list.size() ? list.get(index) : null;
                if (last)
                {
                    return entity == null ? "" : entity.toString();
                }
            }
            else if (last)
            {
                return value.getAsString();
            }
            else
            {
                entity = value.getAsEntity();
            }
        }
        return "";
    }
}
